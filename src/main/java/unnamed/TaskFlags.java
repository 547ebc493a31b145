package unnamed;

// SKELETON: to be written
public class TaskFlags {
}
