package com.miverel.esafeme.messenger;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.miverel.esafeme.messenger.permission.C2D_MESSAGE";
    }
}
