// Stand-in for the game's places in a world's save folder; f_78182_ is its root.
package net.minecraft.world.level.storage;

public class LevelResource {
   public static final LevelResource f_78182_ = new LevelResource("");
   public final String path;

   private LevelResource(String path) {
      this.path = path;
   }
}
