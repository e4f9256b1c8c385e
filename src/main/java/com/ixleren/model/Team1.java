package com.ixleren.model;

/**
 * The first team of a ModelMatchDetail: the same fields as Team2.
 */
public class Team1 extends Team2 {
}
