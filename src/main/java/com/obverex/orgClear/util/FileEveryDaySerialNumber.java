/*
 * Produces serial numbers that restart at 1 each day and saves the last date and number in a file,
 * so the count survives restarts.
 */
package com.obverex.orgClear.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日从 1 重新计数的流水号：当天日期 yyyyMMdd + 左补 0 到 width 位的序号。
 * 最近一次的日期和序号保存在文件 fileName 中（"yyyyMMdd:序号"）。
 */
public class FileEveryDaySerialNumber extends SerialNumber {

	private final int width;
	private final File file;

	public FileEveryDaySerialNumber(int width, String fileName) {
		this.width = width;
		this.file = new File(fileName);
	}

	@Override
	protected String process() {
		String today = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(new Date());
		long number = 1;
		// The lock is on the class, so all instances in this JVM serialize their read, increment
		// and write, even when they use different files.
		synchronized (FileEveryDaySerialNumber.class) {
			try {
				if (file.exists()) {
					String[] saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim().split(":");
					if (saved.length == 2 && saved[0].equals(today)) {
						number = Long.parseLong(saved[1]) + 1;
					}
				}
				Files.write(file.toPath(), (today + ":" + number).getBytes(StandardCharsets.UTF_8));
			} catch (IOException | NumberFormatException e) {
				throw new IllegalStateException("流水号文件读写失败: " + file.getAbsolutePath(), e);
			}
		}
		// With width 4 and a file holding today's date and 7, the file becomes today:8 and the
		// result is the date plus 0008; numbers longer than width are not cut.
		return today + String.format("%0" + width + "d", number);
	}
}
