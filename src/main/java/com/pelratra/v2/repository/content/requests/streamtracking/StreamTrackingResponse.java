/*
 * Holds a single int interval, which is 0 until set, and prints it in toString.
 */
package com.pelratra.v2.repository.content.requests.streamtracking;

public class StreamTrackingResponse {

    public int interval;

    @Override
    public String toString() {
        return "StreamTrackingResponse{" +
                "interval=" + interval +
                '}';
    }
}
