// Stand-in for a Guava internal (the list builder that ImmutableList holds); the plainest form that compiles.
package unnamed;

public class ListBuilder {
}
