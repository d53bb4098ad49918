package com.solbelix.towerbloxx;

import org.junit.Test;

/**
 * Starts the game under Robolectric as the README's start command does (mvn -q test -Dtest=StartGame),
 * lets the splash pass and prints which scene shows. Left out of the default test run.
 */
public class StartGame extends GameTestCase {

	@Test
	public void start() {
		// Prints the scene's constant name, or its number when no constant matches.
		System.out.println("Scene shown: " + sceneName(currentScene()));
	}
}
