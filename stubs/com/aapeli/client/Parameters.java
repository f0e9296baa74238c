package com.aapeli.client;

/** Stand-in for the host framework's parameters: the game calls none of its members. */
public class Parameters {
}
