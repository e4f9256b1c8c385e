package com.ixleren.model;

/**
 * Named by type only; no screen reads its fields.
 */
public class CurrentOver {
}
