// Stand-in for Fabric loader's environment type.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
