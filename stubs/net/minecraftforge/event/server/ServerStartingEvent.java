// Stand-in for the loader's event posted as a server starts.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent {
   private final MinecraftServer server;

   public ServerStartingEvent(MinecraftServer server) {
      this.server = server;
   }

   public MinecraftServer getServer() {
      return this.server;
   }
}
