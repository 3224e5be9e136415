/* Stand-in for libcocos2dcpp, the game's native engine, which this project does not hold.
 * SpaMakeUp loads it when its class initialises; the build compiles this empty library so that it can. */
