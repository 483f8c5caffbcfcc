package com.unity3d.scar.adapter.common;

/** Stand-in for Unity's SCAR error handler (the Unity ads SDK is not served). */
public interface IAdsErrorHandler<T> {
    void handleError(T error);
}
