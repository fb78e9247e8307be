/*
 * Stand-in for the RangersAppLog SDK's network exception (com.bytedance.applog, not served): the
 * failure of a request that an AppLog HTTP client sends. The code names only its type.
 */
package com.bytedance.applog.network;

public class RangersHttpException extends Exception {
}
