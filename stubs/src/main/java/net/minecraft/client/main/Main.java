// Stand-in for the game's start (see README): boots a singleplayer game, loads the mods on the
// class path as Forge does, then plays the lines of standard input. Written from the project's calls.
package net.minecraft.client.main;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private final Level serverLevel = new Level(false);
    private final Level clientLevel = new Level(true);
    private final Map<String, ServerPlayer> online = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> output;
    private String localName;

    /**
     * Ignores args and plays lines from standard input, whereas Minecraft's own main parses launch
     * options and opens the game window.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(""), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    /** Boots a physical client with its integrated server; gameDir holds config/. */
    public Main(Path gameDir, Consumer<String> output) throws ReflectiveOperationException {
        this.output = output;
        FMLEnvironment.dist = Dist.CLIENT;
        MinecraftForge.EVENT_BUS = new EventBus();
        Minecraft.m_91087_().f_91074_ = null;
        Map<String, EventBus> modBuses = new HashMap<>();
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            List<Class<?>> mods = scan.getClassesWithAnnotation(Mod.class.getName()).loadClasses();
            // Counts ars_nouveau as loaded without looking for it, where Forge's mod list holds
            // only mods it actually found.
            Set<String> modIds = new HashSet<>(List.of("minecraft", "forge", "ars_nouveau"));
            mods.forEach(mod -> modIds.add(mod.getAnnotation(Mod.class).value()));
            ModList.load(modIds);
            for (Class<?> mod : mods) {
                String modId = mod.getAnnotation(Mod.class).value();
                modBuses.put(modId, new EventBus());
                mod.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modId, gameDir));
            }
            for (Class<?> subscriber : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName()).loadClasses()) {
                Mod.EventBusSubscriber on = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (Arrays.asList(on.value()).contains(FMLEnvironment.dist)) {
                    (on.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(on.modid()) : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
        }
        modBuses.values().forEach(bus -> bus.post(new RegisterCapabilitiesEvent()));
        // Posted on this thread right after capabilities, whereas Forge hands setup events to mods
        // in parallel on worker threads.
        modBuses.values().forEach(bus -> bus.post(new FMLClientSetupEvent()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext(ForgeRegistries.ITEMS)));
        output.accept("Loaded " + modBuses.keySet());
    }

    /** Plays one input line (see README) and prints what it did. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "eat" -> {
                    // Main only posts this event, while the game first runs the item's own use,
                    // which feeds the player, and then fires it.
                    MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player(words[1]), new ItemStack(item(words[2]), 1)));
                    output.accept(words[1] + " ate " + words[2]);
                }
                case "die" -> {
                    ServerPlayer dead = player(words[1]);
                    dead.invalidateCaps();
                    ServerPlayer respawned = new ServerPlayer(serverLevel, words[1]);
                    respawned.getPersistentData().m_128365_("PlayerPersisted", dead.getPersistentData().m_128469_("PlayerPersisted"));
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, dead));
                    online.put(words[1], respawned);
                    newClientPlayer(words[1]);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
                    output.accept(words[1] + " died and respawned");
                }
                case "travel" -> {
                    ServerPlayer player = player(words[1]);
                    newClientPlayer(words[1]);
                    // The entity stays in the same level; a real dimension change moves the server
                    // player to another level before this event.
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
                    output.accept(words[1] + " changed dimension");
                }
                case "leave" -> {
                    // No PlayerLoggedOutEvent is posted here, though Forge fires one when a player
                    // leaves; the entity is just saved and dropped.
                    saved.put(words[1], player(words[1]).save());
                    online.remove(words[1]);
                    if (words[1].equals(localName)) {
                        Minecraft.m_91087_().f_91074_ = null;
                    }
                    output.accept(words[1] + " left the game");
                }
                case "tooltip" -> {
                    // The first line is the raw id, where the game starts a tooltip with the
                    // item's display name.
                    List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(words[1])));
                    MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item(words[1]), 1), Minecraft.m_91087_().f_91074_, lines));
                    lines.forEach(tooltip -> output.accept("  " + tooltip.getString()));
                }
                case "stats" -> {
                    ServerPlayer player = player(words[1]);
                    output.accept(words[1] + ": max health " + player.m_21051_(Attributes.f_22276_).getValue()
                            + ", max mana " + player.m_21051_(PerkAttributes.MAX_MANA.get()).getValue());
                    Player client = Minecraft.m_91087_().f_91074_;
                    if (client != null && words[1].equals(localName)) {
                        output.accept("client's copy: " + client.save().m_128469_("ForgeCaps"));
                    }
                }
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("Unknown line: " + line);
                    }
                    command(line.substring(1), 4);
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | CommandSyntaxException e) {
            output.accept("Error: " + e.getMessage());
        }
    }

    /** Runs a command from a source of the given permission level: 4 for the console, 0 for a player. */
    public int command(String command, int permissionLevel) throws CommandSyntaxException {
        return dispatcher.execute(command, new CommandSourceStack(permissionLevel, online::get, output));
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void join(String name) {
        if (online.containsKey(name)) {
            throw new IllegalArgumentException(name + " is already online");
        }
        ServerPlayer player = new ServerPlayer(serverLevel, name);
        if (saved.containsKey(name)) {
            player.load(saved.remove(name));
        }
        online.put(name, player);
        if (localName == null) {
            localName = name;
        }
        newClientPlayer(name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        output.accept(name + " joined the game");
    }

    /** The client makes its player entity anew on login, respawn and dimension change. */
    private void newClientPlayer(String name) {
        if (name.equals(localName)) {
            Minecraft.m_91087_().f_91074_ = new Player(clientLevel, name);
        }
    }

    private static Item item(String id) {
        ResourceLocation key = ResourceLocation.m_135820_(id);
        Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }
}
