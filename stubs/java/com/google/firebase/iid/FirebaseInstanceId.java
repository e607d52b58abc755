/* Stand-in for Firebase's instance id. Not rebuilt: the token is made once on this device. */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * New each process; Firebase keeps its token.
     */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId l() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The token. */
    public String a() {
        return token;
    }
}
