// Stands in for com.jmatio.io.MatByteReader, an addition to jmatio that the served jmatio 1.0 lacks (written from its
// caller VolatilityUtils): reads a MAT file held in memory or in a stream, handing on to jmatio's MatFileReader,
// which reads only files.
package com.jmatio.io;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MatByteReader extends MatFileReader {

	public MatByteReader(byte[] bytes) throws IOException {
		this(new ByteArrayInputStream(bytes));
	}

	/** Reads the whole stream (left open); the variables are then had through getMLArray(name). */
	public MatByteReader(InputStream in) throws IOException {
		File tmp = File.createTempFile("matbyte", ".mat");
		try {
			Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
			read(tmp, HEAP_BYTE_BUFFER);
		} finally {
			tmp.delete();
		}
	}
}
