package com.bullfrog.particle.particle.configuration;

/** Stand-in for the bullfrog particle library (not served): the shapes a particle is drawn in. */
public enum Shape {
    CIRCLE
}
