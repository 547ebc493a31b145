package main;

// SKELETON: to be written
public class GameMidlet {
}
