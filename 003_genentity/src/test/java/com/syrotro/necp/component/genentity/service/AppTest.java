/*
 * Checks that App.main prints exactly "Hello World!". System.out is swapped for an in-memory
 * stream, then restored in finally so a failing call cannot leave output redirected.
 */
package com.syrotro.necp.component.genentity.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AppTest {
	@Test
	void mainPrintsItsGreeting() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			App.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Hello World!", buffer.toString().trim());
	}
}
