/*
 * Writes a zip with one entry into a temporary folder, unzips it twice with one Unzip, and checks
 * that the first copy lands in uncompressed and the second in uncompressed2 before both are
 * deleted.
 */
package beldeLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnzipTest {

	@Test
	void unzipsOldThenNewAndDeletesBoth(@TempDir Path dir) throws Exception {
		String zip = dir.resolve("export.zip").toString();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("objects/25.a.xml"));
			out.write("<teamworks/>".getBytes());
		}
		Unzip unzip = new Unzip();
		// The same instance is used twice because its count picks the target folder.
		unzip.unzip(zip);
		unzip.unzip(zip);

		// Both folders are relative to the working directory, not the temporary one, so the test
		// deletes them itself.
		for (String folder : new String[] { "uncompressed", "uncompressed2" }) {
			File f = new File(folder);
			assertEquals("<teamworks/>", Files.readString(new File(f, "objects/25.a.xml").toPath()));
			unzip.delete(f);
			assertFalse(f.exists());
		}
	}
}
