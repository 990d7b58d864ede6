import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Stages the main sources for kotlinc and javac: `java build/Stage.java LIST TARGET DIR...` copies every file under
 * each DIR into TARGET (wiped first), except the files that LIST names (one path relative to its DIR a line; blank
 * lines and lines starting with # are skipped). LIST holds the first commit's files that do not compile yet.
 */
public class Stage {
  /**
   * LIST entries are matched as whole relative path strings after trim, so they must use this
   * platform's separator. The set drops duplicate lines.
   */
  public static void main(String[] args) throws Exception {
    Set<String> left = Files.readAllLines(Path.of(args[0])).stream().map(String::trim)
        .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
    Path target = Path.of(args[1]);
    if (Files.exists(target)) try (Stream<Path> s = Files.walk(target)) {
      // Reverse order deletes every child before its directory, since Files.delete fails on a
      // non-empty directory.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    int n = 0;
    for (int i = 2; i < args.length; i++) {
      Path dir = Path.of(args[i]);
      // A DIR that is missing or not a directory is skipped without notice.
      if (!Files.isDirectory(dir)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(dir)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String rel = dir.relativize(f).toString();
        if (left.contains(rel)) continue;
        Path t = target.resolve(rel);
        Files.createDirectories(t.getParent());
        // Without options this copy throws if the target exists, so two DIRs holding the same
        // relative path stop the run.
        Files.copy(f, t);
        n++;
      }
    }
    // The "left out" count is the number of LIST entries, not the number of files actually
    // skipped.
    System.out.println("[stage] " + n + " source files staged, " + left.size() + " left out (" + args[0] + ")");
  }
}
