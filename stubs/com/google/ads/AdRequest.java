package com.google.ads;

/** Stand-in for an AdMob ad request: the stand-in AdView asks nothing of anyone with it. */
public class AdRequest {
}
