package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: the kind of an extra reward, as its callback marks it. */
@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
