/*
 * Static holder for the client sync handler that packets call.
 */
package com.sydetix.spicemod.ModNetwork;

public class ModClientSync {
    private ModClientSync(){

    }
    /**
     * Left null unless set. The packet's handle method checks for null before use.
     */
    public static IClientSyncHandler HANDLER;
}
