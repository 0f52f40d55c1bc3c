package net.minecraft.server.v1_8_R3;

/** Stand-in for the 1.8.8 server's chat component: its text is the JSON it was made from. */
public interface IChatBaseComponent {

	class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent() {
				@Override
				public String toString() { return json; }
			};
		}
	}
}
