package com.dorrotec.BabysitterNewbornBabyCare;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
