package com.solmenex.scribbleBMX;

import static com.solmenex.scribbleBMX.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

/**
 * The menu's quit button ends the program; it runs after every other test
 */
@Order(Integer.MAX_VALUE)
class QuitTest {
	@Test
	void quitButtonEndsTheProgram() throws Exception {
		start();
		play(0);
		touchWorld(25.5f, 6);
		waitFor(() -> !Display.isCreated(), 5);
	}
}
