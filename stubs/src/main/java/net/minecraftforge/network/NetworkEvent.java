// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The host has one thread, on which the packet is already handled. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The stand-in's channel hands each packet over once, whether it is marked or not. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
