/*
 * Checks server certificate chains against the certificate that NetHelper.loadCertificate builds,
 * turning every mismatch or failure into a CertificateException. getAcceptedIssuers reports no
 * issuers.
 */
package com.zx.a.module;

import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import unnamed.StringDecoder;

public class PinningTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    // The bundled certificate must carry the key of the chain's second entry and have signed the first
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain of one, three or more certificates is rejected outright, as is a null one.
        if (chain == null || chain.length != 2) {
            throw new CertificateException(StringDecoder.decode(""));
        } else {
            X509Certificate localCert = NetHelper.loadCertificate();
            if (localCert == null) {
                throw new CertificateException(StringDecoder.decode(""));
            } else {
                // Keys are compared as hex of their unsigned encoded bytes; both sides use the
                // same conversion, so equal encodings give equal strings.
                String localPublicKey = new BigInteger(1, localCert.getPublicKey().getEncoded()).toString(16);
                String rootPublicKey = new BigInteger(1, chain[1].getPublicKey().getEncoded()).toString(16);
                if (!localPublicKey.equals(rootPublicKey)) {
                    throw new CertificateException(StringDecoder.decode(""));
                } else {
                    try {
                        // Any verify failure, whether a bad signature or an unsupported algorithm,
                        // becomes the same CertificateException with the original cause dropped.
                        chain[0].verify(localCert.getPublicKey());
                    } catch (Exception e) {
                        throw new CertificateException(StringDecoder.decode(""));
                    }

                    try {
                        // checkValidity uses the current time and throws if the leaf is expired or
                        // not yet valid.
                        chain[0].checkValidity();
                    } catch (Exception e) {
                        throw new CertificateException(StringDecoder.decode(""));
                    }
                }
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
