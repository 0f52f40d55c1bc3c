package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** Stand-in for the Bukkit API's player inventory: 36 slots and 4 armour slots. */
public class PlayerInventory {

	private ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents() { return contents.clone(); }

	public ItemStack[] getArmorContents() { return armor.clone(); }

	public void setContents(ItemStack[] items) { contents = Arrays.copyOf(items, 36); }

	public void setArmorContents(ItemStack[] items) { armor = Arrays.copyOf(items, 4); }

	public void clear() {
		contents = new ItemStack[36];
		armor = new ItemStack[4];
	}

	/**
	 * Takes the first empty slot without stacking; when full it throws, where Bukkit returns
	 * leftovers.
	 */
	public void addItem(ItemStack item) {
		contents[Arrays.asList(contents).indexOf(null)] = item;
	}

	@Override
	public String toString() { return items(contents) + ", armour " + items(armor); }

	private static List<ItemStack> items(ItemStack[] slots) {
		List<ItemStack> items = new ArrayList<>(Arrays.asList(slots));
		items.removeIf(Objects::isNull);
		return items;
	}
}
