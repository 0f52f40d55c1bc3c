package org.bukkit.inventory;

/** Stand-in for the Bukkit API's item stack: a type and an amount. */
public class ItemStack {

	private final String type;
	private final int amount;

	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public String getType() { return type; }

	public int getAmount() { return amount; }

	@Override
	public String toString() { return type + " x" + amount; }
}
