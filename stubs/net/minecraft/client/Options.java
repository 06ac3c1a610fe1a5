// Stand-in for the game's options: only the F3 flag.
package net.minecraft.client;

public class Options {
    public boolean f_92063_;
}
