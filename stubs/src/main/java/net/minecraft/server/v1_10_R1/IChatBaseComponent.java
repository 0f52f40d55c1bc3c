package net.minecraft.server.v1_10_R1;

/** Stand-in, compile only: the v1_10_R1 server internal that NMS_v1_10_R1 names. */
public interface IChatBaseComponent {

	class ChatSerializer {

		/**
		 * Gives null, unlike the server's, which parses the JSON.
		 */
		public static IChatBaseComponent a(String json) { return null; }
	}
}
