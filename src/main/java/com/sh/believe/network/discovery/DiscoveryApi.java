/*
 * Holds the two discovery endpoint paths as reusable string constants.
 */
package com.sh.believe.network.discovery;

public class DiscoveryApi {
    public static final String GET_NEARBY = "/api/Chat/GetNearby";
    public static final String GET_YAO_YI_YAO = "/api/Chat/GetYaoyiyao";
}
