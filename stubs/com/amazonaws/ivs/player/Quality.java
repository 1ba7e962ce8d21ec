// Stand-in for the Amazon IVS player SDK's com.amazonaws.ivs.player.Quality (not served by Maven
// Central); the stand-in player sends none.
package com.amazonaws.ivs.player;

public class Quality {
}
