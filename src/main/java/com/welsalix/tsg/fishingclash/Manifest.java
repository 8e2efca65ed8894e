/*
 * Declares the app's C2D_MESSAGE permission name as a constant string.
 */
package com.welsalix.tsg.fishingclash;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.tensquaregames.letsfish2.permission.C2D_MESSAGE";
    }
}
