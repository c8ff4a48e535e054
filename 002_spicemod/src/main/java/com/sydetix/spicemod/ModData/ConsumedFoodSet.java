/*
 * Holds one player's set of distinct foods eaten, stored by registry id, plus a health bonus as a
 * double and a mana bonus as an int. Callers mark foods and add bonuses, and each health addition
 * is capped by Config.maxHealthBonusCap. serializeNBT and deserializeNBT convert the state to and
 * from a tag with eaten_foods, health_bonus and mana_bonus entries, and saveToPlayer and
 * loadFromPlayer keep that tag under PlayerPersisted in the player's persistent data. On load, ids
 * no longer in the item registry are dropped.
 */
package com.sydetix.spicemod.ModData;

import com.sydetix.spicemod.Config;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.registries.ForgeRegistries;

public class ConsumedFoodSet implements INBTSerializable<CompoundTag> {

	public static final String PERSISTED_KEY = "spice_consumed_foods";

	/**
	 * Marking the same food twice stores it once; getEatenFoods returns this live set, so a
	 * caller's clear empties the record directly.
	 */
	private Set<ResourceLocation> eatenFoods = new HashSet<>();
	private double permanentBonus = 0;
	private int permanentManaBonus = 0;

	public int getPermanentManaBonus() {
		return permanentManaBonus;
	}

	public void setPermanentManaBonus(int permanentManaBonus) {
		this.permanentManaBonus = permanentManaBonus;
	}

	public void addPermanentManaBonus(int permanentManaBonus) {
		this.permanentManaBonus += permanentManaBonus;
	}

	public Set<ResourceLocation> getEatenFoods() {
		return eatenFoods;
	}
	public void setEatenFoods(Set<ResourceLocation> eatenFoods){
		this.eatenFoods = eatenFoods;
	}

	/**
	 * Overwrites this instance and returns it rather than a new object; the given set is kept as
	 * is, so later changes made by the caller show up here.
	 */
	public ConsumedFoodSet getBuiltSet(Set<ResourceLocation> eatenFoods, double healthBonus, int manaBonus){
		this.eatenFoods = eatenFoods;
		this.permanentManaBonus = manaBonus;
		this.permanentBonus = healthBonus;
		return this;
	}

	public double getPermanentBonus() {
		return permanentBonus;
	}

	/**
	 * No cap applies here, unlike in addPermanentBonus.
	 */
	public void setPermanentBonus(double permanentBonus) { this.permanentBonus = permanentBonus; }

	public void addPermanentBonus(double addValue) {
		this.permanentBonus += addValue;
		// The cap is applied after adding: a bonus of 9.5 plus 1.0 with a cap of 10 ends at 10.
		this.permanentBonus = Math.min(this.permanentBonus, Config.maxHealthBonusCap.get());
	}

	public void markFood(Item food) {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(food);
		// An item with no registry key is ignored rather than stored.
		if (key != null)
			this.eatenFoods.add(key);
	}

	public boolean hasEatenFood(Item food) {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(food);
		// An unregistered item always reads as not eaten.
		return key != null && eatenFoods.contains(key);
	}

	public ConsumedFoodSet copyOf(){
		ConsumedFoodSet copy = new ConsumedFoodSet();
		// The set is copied into a new HashSet, so changing the copy's foods leaves this
		// instance's set unchanged.
		copy.setEatenFoods(new HashSet<>(this.eatenFoods));
		copy.setPermanentBonus(this.permanentBonus);
		copy.setPermanentManaBonus(this.permanentManaBonus);
		return copy;
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		ListTag listTag = new ListTag();
		for (ResourceLocation key : eatenFoods) {
			CompoundTag itemTag = new CompoundTag();
			// Each id is stored as its own compound holding an "item" string, the shape
			// deserializeNBT reads back.
			itemTag.m_128359_("item", key.toString());
			listTag.add(itemTag);
		}
		tag.m_128365_("eaten_foods", listTag);
		tag.m_128347_("health_bonus", permanentBonus);
		tag.m_128405_("mana_bonus", permanentManaBonus);
		return tag;
	}

	@Override
	public void deserializeNBT(CompoundTag compoundTag) {
		// Clearing first makes loading into an existing instance replace its foods rather than
		// merge with them; both bonuses are overwritten as well.
		eatenFoods.clear();
		ListTag listTag = compoundTag.m_128437_("eaten_foods", 10);
		for (int i = 0; i < listTag.size(); ++i) {
			CompoundTag itemTag = listTag.m_128728_(i);
			String itemName = itemTag.m_128461_("item");
			ResourceLocation key = ResourceLocation.m_135820_(itemName);
			// Only ids still in the item registry are kept, so foods from items that are gone
			// disappear on the next load.
			if (key != null && ForgeRegistries.ITEMS.containsKey(key)) {
				eatenFoods.add(key);
			}
		}
		this.permanentBonus = compoundTag.m_128459_("health_bonus");
		this.permanentManaBonus = compoundTag.m_128451_("mana_bonus");
	}

	// Save data to player (NBT)
	public static void saveToPlayer(Player player, ConsumedFoodSet data) {
		CompoundTag persistent = player.getPersistentData();
		CompoundTag playerPersisted = persistent.m_128469_("PlayerPersisted");
		playerPersisted.m_128365_(PERSISTED_KEY, data.serializeNBT());
		// Putting PlayerPersisted back keeps the written entry attached to the persistent data
		// whether or not the fetched compound was already stored there.
		persistent.m_128365_("PlayerPersisted", playerPersisted);
	}

	// Load data from player (NBT)
	public static ConsumedFoodSet loadFromPlayer(Player player) {
		ConsumedFoodSet set = new ConsumedFoodSet();
		CompoundTag tag = player.getPersistentData().m_128469_("PlayerPersisted").m_128469_(PERSISTED_KEY);
		// An empty tag leaves the defaults of no foods and zero bonuses.
		if (!tag.m_128456_()) set.deserializeNBT(tag);
		return set;
	}
}
