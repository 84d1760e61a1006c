/*
 * Tests the mod by posting a server-starting event for a temporary server folder and checking
 * where files end up: files from BelroTia/global should land in the server root, and files from
 * BelroTia/world in the world folder. The start helper captures standard error while the event is
 * posted so that tests can look for logged messages.
 */
package com.belrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BelroTiaTest {
   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   @BeforeClass
   public static void load() {
      // The mod is built once for the whole class, before any test posts an event.
      new BelroTia();
   }

   private String start() throws Exception {
      ByteArrayOutputStream log = new ByteArrayOutputStream();
      PrintStream err = System.err;
      // Autoflush keeps the captured log complete when it is read; the finally block puts the real
      // stream back even if posting throws.
      System.setErr(new PrintStream(log, true));
      try {
         MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(this.dir.getRoot())));
      } finally {
         System.setErr(err);
      }
      return log.toString();
   }

   private Path file(String name) {
      return this.dir.getRoot().toPath().resolve(name);
   }

   private void write(String name, String text) throws Exception {
      Files.createDirectories(this.file(name).getParent());
      Files.writeString(this.file(name), text);
   }

   @Test
   public void firstStartMakesTheFoldersAndCopiesNothing() throws Exception {
      assertFalse(this.start().contains("Injected"));
      assertTrue(Files.isDirectory(this.file("BelroTia/global")));
      assertTrue(Files.isDirectory(this.file("BelroTia/world")));
   }

   @Test
   public void globalAndWorldFilesLandOverwriting() throws Exception {
      this.write("BelroTia/global/config/a.txt", "new");
      this.write("config/a.txt", "old");
      this.write("BelroTia/world/data/b.txt", "b");
      this.start();
      assertEquals("new", Files.readString(this.file("config/a.txt")));
      // The world copy lands under world/ because the stub server places its world save in that
      // subfolder.
      assertEquals("b", Files.readString(this.file("world/data/b.txt")));
   }

   @Test
   public void failingEntryIsLoggedAndTheRestCopied() throws Exception {
      this.write("BelroTia/global/a.txt", "a");
      this.write("BelroTia/global/b.txt", "b");
      // Creating a directory named a.txt in the server root makes the copy of global/a.txt fail,
      // while global/b.txt should still be copied.
      this.write("a.txt/full.txt", "");
      assertTrue(this.start().contains("Could not inject"));
      assertEquals("b", Files.readString(this.file("b.txt")));
   }
}
