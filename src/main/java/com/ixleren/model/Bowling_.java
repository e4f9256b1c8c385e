package com.ixleren.model;

/**
 * The bowling entry as Team2 lists it: the same fields as Bowling.
 */
public class Bowling_ extends Bowling {
}
