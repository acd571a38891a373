/*
 * Stand-in for the share and sign-in SDK (com.umeng.socialize), which is not rebuilt here.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
