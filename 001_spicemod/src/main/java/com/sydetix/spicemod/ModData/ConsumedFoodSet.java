/*
 * Keeps one player's food history: the registry ids of items eaten, plus the accumulated
 * maximum-health and maximum-mana bonuses. Commands and other callers read and change it through
 * the accessors, and serializeNBT/deserializeNBT convert it to and from a tag with the keys
 * eaten_foods, health_bonus and mana_bonus. Health additions are clamped to the configured cap,
 * while mana additions and both setters store values unchanged. copyOf copies the eaten set,
 * whereas setEatenFoods and getBuiltSet keep the caller's set by reference.
 */
package com.sydetix.spicemod.ModData;

import com.sydetix.spicemod.Config;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.registries.ForgeRegistries;

public class ConsumedFoodSet implements INBTSerializable<CompoundTag> {
    // 记录玩家吃过的食物（Item 的 ResourceLocation 表示）
    private Set<ResourceLocation> eatenFoods = new HashSet<>();
    // 额外最大生命值加成（单位为 2 点一颗心）
    private double permanentBonus = 0.0;
    // 额外最大魔力池加成
    private int permanentManaBonus= 0;
    public int getPermanentManaBonus(){
        return permanentManaBonus;
    }
    public void setPermanentManaBonus(int permanentManaBonus){
        this.permanentManaBonus = permanentManaBonus;
    }
    /**
     * No cap is applied here, unlike addPermanentBonus.
     */
    public void addPermanentManaBonus(int permanentManaBonus){
        this.permanentManaBonus+=permanentManaBonus;
    }
    public Set<ResourceLocation> getEatenFoods() {
        return eatenFoods;
    }
    /**
     * Stores the given set itself, so later changes through either reference show up in both.
     */
    public void setEatenFoods(Set<ResourceLocation> eatenFoods) {
        this.eatenFoods = eatenFoods;
    }
    /**
     * Overwrites this instance and returns it, and keeps eatenFoods by reference rather than
     * copying it.
     */
    public ConsumedFoodSet getBuiltSet(Set<ResourceLocation> eatenFoods,double healthBonus, int manaBonus) {
        this.eatenFoods = eatenFoods;
        this.permanentManaBonus = manaBonus;
        this.permanentBonus=healthBonus;
        return this;
    }

    public double getPermanentBonus() {
        return permanentBonus;
    }

    public void setPermanentBonus(double permanentBonus) {
        this.permanentBonus = permanentBonus;
    }
    /**
     * Clamps after adding: with a stored 9.5, an addition of 1.0 and a cap of 10, min(10.5, 10.0)
     * leaves 10.0. A value set above the cap through setPermanentBonus is also cut down on the
     * next call.
     */
    public void addPermanentBonus(double addValue) {
        this.permanentBonus += addValue;
        this.permanentBonus = Math.min(this.permanentBonus, Config.maxHealthBonusCap.get());
    }

    // 标记已经吃过该食物
    public void markFood(Item food) {
        // Items without a registry id are ignored, so hasEatenFood keeps returning false for them.
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(food);
        if (key != null) {
            eatenFoods.add(key);
        }
    }

    // 检查是否已经吃过该食物
    public boolean hasEatenFood(Item food) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(food);
        return key != null && eatenFoods.contains(key);
    }
    /**
     * The eaten set is copied into a new HashSet, so changes to the copy's set leave this instance
     * unchanged.
     */
    public ConsumedFoodSet copyOf(){
        ConsumedFoodSet copy= new ConsumedFoodSet();
        copy.setEatenFoods(new HashSet<>(this.eatenFoods));
        copy.setPermanentBonus(this.permanentBonus);
        copy.setPermanentManaBonus(this.permanentManaBonus);
        return copy;
    }

    @Override
    public CompoundTag serializeNBT() {
        // Each id is written as its "namespace:path" string inside its own compound under "item";
        // deserializeNBT reads the same keys back.
        CompoundTag tag = new CompoundTag();
        ListTag listTag = new ListTag();
        // 将每个食物的 ResourceLocation 转为字符串存储
        for (ResourceLocation key : eatenFoods) {
            CompoundTag itemTag = new CompoundTag();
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
        // Clears the current set in place, so loading replaces earlier entries rather than
        // merging, and any other holder of this set sees it emptied.
        eatenFoods.clear();

        // 2. 读取列表中的每条物品记录（10 为复合标签类型）
        ListTag listTag = compoundTag.m_128437_("eaten_foods", 10);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag itemTag = listTag.m_128728_(i);
            String itemName = itemTag.m_128461_("item");

            // 3. 解析名字，并确认物品在 ForgeRegistries 中存在
            ResourceLocation key = ResourceLocation.m_135820_(itemName);
            if (key != null && ForgeRegistries.ITEMS.containsKey(key)) {
                eatenFoods.add(key);
            }
        }

        // 4. 读取其余字段
        permanentBonus = compoundTag.m_128459_("health_bonus");
        permanentManaBonus = compoundTag.m_128451_("mana_bonus");
    }


}
