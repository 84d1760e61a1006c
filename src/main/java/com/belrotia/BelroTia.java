/*
 * At server start, copies files from a BelroTia folder into the server's directories:
 * BelroTia/global is mirrored into the directory from m_6237_, and BelroTia/world into the path
 * from m_129843_. The constructor registers the instance on the Forge event bus so that
 * onServerStarting runs. That handler creates both source folders and then calls injectFiles
 * twice, global first.
 */
package com.belrotia;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(BelroTia.MODID)
public class BelroTia {
   public static final String MODID = "belrotia";
   private static final Logger LOGGER = LogUtils.getLogger();

   public BelroTia() {
      // Without this registration, the @SubscribeEvent handler below is never called.
      MinecraftForge.EVENT_BUS.register(this);
      LOGGER.info("File Injector loaded!");
   }

   @SubscribeEvent
   public void onServerStarting(ServerStartingEvent event) {
      MinecraftServer server = event.getServer();
      Path gameDir = server.m_6237_().toPath();
      LOGGER.info("========================================");
      LOGGER.info("FILE INJECTOR STARTING");
      LOGGER.info("Minecraft directory: {}", gameDir.toAbsolutePath());
      LOGGER.info("========================================");
      Path injectorRoot = gameDir.resolve("BelroTia");
      Path globalDir = injectorRoot.resolve("global");
      Path worldDir = injectorRoot.resolve("world");

      try {
         // Creating both folders up front gives admins a place to drop files; on a first start
         // they are empty, so nothing is copied.
         Files.createDirectories(globalDir);
         Files.createDirectories(worldDir);
         LOGGER.info("BelroTia folder: {}", injectorRoot.toAbsolutePath());
         this.injectFiles(globalDir, gameDir);
         Path worldSavePath = server.m_129843_(LevelResource.f_78182_);
         LOGGER.info("Current world directory: {}", worldSavePath.toAbsolutePath());
         this.injectFiles(worldDir, worldSavePath);
         LOGGER.info("========================================");
         LOGGER.info("FILE INJECTOR FINISHED");
         LOGGER.info("========================================");
      } catch (IOException e) {
         // Any IOException reaching here, such as a failed folder creation or walk, ends the whole
         // run, so a failure in the global pass also skips the world pass.
         LOGGER.error("File Injector encountered an error!", e);
      }
   }

   // Mirrors the source tree into the target, overwriting files that already exist.
   private void injectFiles(Path sourceRoot, Path targetRoot) throws IOException {
      if (Files.exists(sourceRoot)) {
         try (Stream<Path> paths = Files.walk(sourceRoot)) {
            paths.forEach(source -> {
               try {
                  // Example: source BelroTia/global/config/a.toml gives config/a.toml, copied to
                  // gameDir/config/a.toml. The walk also yields sourceRoot itself, whose empty
                  // relative path resolves to targetRoot.
                  Path relative = sourceRoot.relativize(source);
                  Path target = targetRoot.resolve(relative);
                  if (Files.isDirectory(source)) {
                     Files.createDirectories(target);
                  } else {
                     Files.createDirectories(target.getParent());
                     // Without REPLACE_EXISTING, copying onto an existing file would throw
                     // FileAlreadyExistsException.
                     Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
                     LOGGER.info("Injected: {} -> {}", relative, target);
                  }
               } catch (IOException e) {
                  // Errors are caught per entry, so one failed copy is logged and the walk
                  // continues.
                  LOGGER.error("Could not inject: {}", source, e);
               }
            });
         }
      }
   }
}
