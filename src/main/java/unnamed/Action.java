package unnamed;

// SKELETON: to be written
public interface Action {
}
