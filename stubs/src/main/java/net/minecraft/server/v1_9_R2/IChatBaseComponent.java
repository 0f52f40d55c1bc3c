package net.minecraft.server.v1_9_R2;

/** Stand-in, compile only: the v1_9_R2 server internal that NMS_v1_9_R2 names. */
public interface IChatBaseComponent {

	class ChatSerializer {

		/**
		 * Always null here; the server parses the JSON into a component.
		 */
		public static IChatBaseComponent a(String json) { return null; }
	}
}
