// Stand-in for the Fabric mod loader's environment type.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
