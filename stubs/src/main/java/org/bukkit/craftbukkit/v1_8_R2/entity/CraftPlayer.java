package org.bukkit.craftbukkit.v1_8_R2.entity;

import net.minecraft.server.v1_8_R2.EntityPlayer;

/** Stand-in, compile only: the v1_8_R2 server internal that NMS_v1_8_R2 names. */
public abstract class CraftPlayer {

	public abstract EntityPlayer getHandle();
}
