// Stand-in for Forge 1.20.1 (see README), written from the project's calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(index, type, encoder, decoder, handler));
    }

    /** Encodes the message, then decodes and handles it on the client, if the target is the local player. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> sent = (Message<M>) messages.values().stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(sent.index());
        sent.encoder().accept(message, buf);

        Player client = Minecraft.m_91087_().f_91074_;
        // Forge sends the packet over the target player's connection. This stub runs the handler
        // only when that player's name matches the local client's, and otherwise drops the
        // message.
        if (client != null && client.m_7755_().getString().equals(((ServerPlayer) target.player()).m_7755_().getString())) {
            Message<Object> received = (Message<Object>) messages.get((int) buf.readByte());
            NetworkEvent.Context context = new NetworkEvent.Context();
            // The packet is handled at once on the sender's thread.
            received.handler().accept(received.decoder().apply(buf), () -> context);
        }
    }
}
