package com.ixleren.model;

/**
 * The batting entry as Team2 lists it: the same fields as Batting.
 */
public class Batting_ extends Batting {
}
