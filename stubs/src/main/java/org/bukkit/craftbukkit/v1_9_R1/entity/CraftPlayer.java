package org.bukkit.craftbukkit.v1_9_R1.entity;

import net.minecraft.server.v1_9_R1.EntityPlayer;

/** Stand-in, compile only: the v1_9_R1 server internal that NMS_v1_9_R1 names. */
public abstract class CraftPlayer {

	public abstract EntityPlayer getHandle();
}
