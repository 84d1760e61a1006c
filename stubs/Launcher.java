// Stand-in for the loader and the game: creates the mod, then starts a server on the folder given.
import java.io.File;

import com.belrotia.BelroTia;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

public class Launcher {
   public static void main(String[] args) throws Exception {
      new BelroTia();
      MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(new File(args[0]))));
   }
}
