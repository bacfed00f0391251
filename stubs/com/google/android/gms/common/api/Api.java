/*
 * Stand-in for Google Play services' Api token (see com.google.android.gms.auth.api.Auth).
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
