// Stand-in for the game's server: a server folder, its world saved in "world" inside it.
package net.minecraft.server;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
   private final File dir;

   public MinecraftServer(File dir) {
      this.dir = dir;
   }

   public File m_6237_() {
      return this.dir;
   }

   public Path m_129843_(LevelResource resource) {
      return this.dir.toPath().resolve("world").resolve(resource.path);
   }
}
